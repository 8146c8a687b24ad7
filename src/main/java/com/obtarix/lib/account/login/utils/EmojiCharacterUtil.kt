/*
 * Walks the string one code point at a time and copies every code point that isEmoji does not
 * match.
 */
package com.obtarix.lib.account.login.utils

/**
 * Removes emoji from user names (servers store them in encodings without 4-byte characters).
 */
object EmojiCharacterUtil {

    @JvmStatic
    fun filterEmoji(source: String?): String? {
        if (source == null) {
            return null
        }
        val out = StringBuilder(source.length)
        var i = 0
        while (i < source.length) {
            val codePoint = source.codePointAt(i)
            if (!isEmoji(codePoint)) {
                out.appendCodePoint(codePoint)
            }
            // Stepping by charCount moves past both halves of a surrogate pair, so each
            // supplementary character is tested once as a whole.
            i += Character.charCount(codePoint)
        }
        return out.toString()
    }

    /**
     * Any code point above U+FFFF matches, as do U+2600 to U+27BF, the variation selectors and the
     * zero-width joiner.
     */
    private fun isEmoji(codePoint: Int): Boolean =
        codePoint > 0xFFFF || codePoint in 0x2600..0x27BF || codePoint in 0xFE00..0xFE0F || codePoint == 0x200D
}
