package net.zalvarex.samy;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
