package utils

import com.android.libsimilar.SimilarModel

/** The similar-photo model the cleaner pages share, made on first use. */
object SimilarFinder {
    @Volatile
    private var model: SimilarModel? = null

    @JvmStatic
    fun getInstance(): SimilarModel = model ?: synchronized(this) { model ?: SimilarModel().also { model = it } }
}
