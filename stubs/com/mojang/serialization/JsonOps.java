// Stand-in for Mojang's com.mojang.serialization.JsonOps: plain, written from the mod's calls.
package com.mojang.serialization;

public class JsonOps {
}
