package app.orientation

// Rounds to the nearest multiple of 90, mapping 360 back to 0.
fun Int.snapToRightAngle(): Int {
    // Exactly 45 rounds down: 45 -> 0, 46 -> 90, 350 -> 360 -> 0.
    val plusOne = (this % 90) > 45
    return ((this / 90) + if (plusOne) 1 else 0) * 90 % 360
}
