/*
 * Lists the four outcomes a recipe match check can report.
 */
package com.gallalin.stoneworld.recipe;

public enum MatchResult {
    EXACT_MATCH,
    NEAR_MATCH,
    NO_MATCH,
    EXPLOSIVE_MATCH
}
