package com.valvirel.client;

import net.minecraft.util.Mth;

/** Small interpolation helpers shared by the valvirel's smoothing passes. */
public final class ExoMath
{
	private ExoMath() {}

	/** Linear interpolation from {@code from} to {@code to}. */
	public static float lerp(float t, float from, float to)
	{
		return from + t * (to - from);
	}

	/** Degree lerp along the shortest arc. */
	public static float rotLerp(float t, float from, float to)
	{
		return from + t * Mth.wrapDegrees(to - from);
	}

	/** Magnitude of the first argument with the sign of the second. */
	public static float copySign(float magnitude, float sign)
	{
		return Math.copySign(magnitude, sign);
	}
}
