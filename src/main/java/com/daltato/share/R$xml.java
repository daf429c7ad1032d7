/*
 * Holds one compile-time integer constant naming an XML resource.
 */
package com.daltato.share;

public final class R$xml {
    public static final int file_share_provider_paths = 2132082692;

    private R$xml() {
    }
}
