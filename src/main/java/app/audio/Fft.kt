package app.audio

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Real discrete Fourier transform of n samples, in place, for any n. The spectrum is packed as
 * a[2k] = Re[k], a[2k+1] = Im[k] for 0 < k < n/2, a[0] = Re[0], and a[1] = Re[n/2] for even n
 * (for odd n: a[1] = Im[(n-1)/2], a[n-1] = Re[(n-1)/2]). inverse undoes forward, scaled by 1/n.
 */
class Fft(private val n: Int) {

    private val cosTable = DoubleArray(n) { cos(2 * PI * it / n) }
    private val sinTable = DoubleArray(n) { sin(2 * PI * it / n) }

    /** Transforms the n samples starting at offset into their packed spectrum. */
    fun forward(offset: Int, a: DoubleArray) {
        val x = a.copyOfRange(offset, offset + n)
        val half = n / 2
        for (k in 0..half) {
            var re = 0.0
            var im = 0.0
            var index = 0
            for (j in 0 until n) {
                re += x[j] * cosTable[index]
                im -= x[j] * sinTable[index]
                index += k
                if (index >= n) index -= n
            }
            when {
                k == 0 -> a[offset] = re
                n % 2 == 0 && k == half -> a[offset + 1] = re
                n % 2 == 1 && k == half -> {
                    a[offset + n - 1] = re
                    a[offset + 1] = im
                }
                else -> {
                    a[offset + 2 * k] = re
                    a[offset + 2 * k + 1] = im
                }
            }
        }
    }

    /** Turns the packed spectrum starting at offset back into n samples. */
    fun inverse(a: DoubleArray, offset: Int) {
        val half = n / 2
        val re = DoubleArray(half + 1)
        val im = DoubleArray(half + 1)
        re[0] = a[offset]
        for (k in 1..half) {
            if (n % 2 == 0 && k == half) {
                re[k] = a[offset + 1]
            } else if (n % 2 == 1 && k == half) {
                re[k] = a[offset + n - 1]
                im[k] = a[offset + 1]
            } else {
                re[k] = a[offset + 2 * k]
                im[k] = a[offset + 2 * k + 1]
            }
        }
        for (j in 0 until n) {
            var sum = re[0]
            var index = 0
            for (k in 1..half) {
                index += j
                if (index >= n) index %= n
                // The conjugate bins of a real signal double every bin but a Nyquist one.
                val factor = if (n % 2 == 0 && k == half) 1.0 else 2.0
                sum += factor * (re[k] * cosTable[index] - im[k] * sinTable[index])
            }
            a[offset + j] = sum / n
        }
    }
}
