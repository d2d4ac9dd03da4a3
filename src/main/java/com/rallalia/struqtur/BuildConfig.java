package com.rallalia.struqtur;

/**
 * Build settings. IS_FROM names the build flavour; 5 shows only the first personalliggare page.
 */
public final class BuildConfig {
    public static final int IS_FROM = 1;
}
