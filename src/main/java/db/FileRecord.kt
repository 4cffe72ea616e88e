/*
 * A plain mutable record of one stored file. Numbers default to 0, flags to false and texts to
 * null until they are filled in. Nothing here validates or links the fields, so their meaning
 * rests with the code that reads and writes the duplicate table.
 */
package db

/** One file of a duplicate group, as stored in the duplicate table. */
class FileRecord {
    @JvmField var name: String? = null
    @JvmField var path: String? = null
    @JvmField var groupKey: String? = null
    @JvmField var size: Long = 0L
    @JvmField var time: Long = 0L
    @JvmField var originalTime: Long = 0L
    @JvmField var type: Int = 0
    @JvmField var firstText: String? = null
    @JvmField var secondText: String? = null
    @JvmField var thirdText: String? = null
    @JvmField var fourthText: String? = null
    @JvmField var fifthText: String? = null
    @JvmField var firstFlag: Boolean = false
    @JvmField var secondFlag: Boolean = false
    @JvmField var thirdFlag: Boolean = false
    @JvmField var fourthFlag: Boolean = false
    @JvmField var fifthFlag: Boolean = false
    @JvmField var firstNumber: Long = 0L
    @JvmField var secondNumber: Long = 0L
    @JvmField var thirdNumber: Long = 0L
    @JvmField var fourthNumber: Long = 0L
    @JvmField var fifthNumber: Long = 0L
    @JvmField var sixthNumber: Long = 0L
    @JvmField var seventhNumber: Long = 0L
    @JvmField var firstAmount: Long = 0L
    @JvmField var secondAmount: Long = 0L
    @JvmField var thirdAmount: Long = 0L
    @JvmField var fourthAmount: Long = 0L
    @JvmField var fifthAmount: Long = 0L
}
