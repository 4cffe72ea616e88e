@file:JvmName("BitReaderExt")

package app.utils

import androidx.media3.common.util.ParsableBitArray

// Skips a single flag bit.
fun ParsableBitArray.skipOne() = skipBit()
