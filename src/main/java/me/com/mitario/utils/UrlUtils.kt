package me.com.mitario.utils

/**
 * Adds a slash only when one is missing, e.g. "base" becomes "base/" and "base/" is left as is.
 */
fun withTrailingSlash(url: String): String {
    return if (!url.endsWith("/")) "$url/" else url
}

/**
 * Plain concatenation with no separator added. Pass a base that already ends in "/", e.g. "base/"
 * + "rides" gives "base/rides".
 */
fun concatUrl(baseURL: String, endpoint: String): String {
    return baseURL + endpoint
}
