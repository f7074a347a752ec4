// Stand-in for Mojang's com.mojang.serialization.codecs.RecordCodecBuilder: plain, written from the mod's calls.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder {
}
