package com.belnevo.lm.util

import java.io.File
import java.math.BigDecimal

object DataCleanManager {

    /** Deletes a file or a folder with all it holds; true when it is gone. */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return true
        if (dir.isDirectory) {
            dir.list()?.forEach { child ->
                if (!deleteDir(File(dir, child))) return false
            }
        }
        return dir.delete() || !dir.exists()
    }

    /** Total bytes of the files under a folder (or of one file). */
    @JvmStatic
    fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (!file.isDirectory) return file.length()
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /** Bytes as B, KB, MB, GB or TB with two decimals. */
    @JvmStatic
    fun getFormatSize(size: Double): String {
        val kilo = size / 1024
        if (kilo < 1) return "${size.toLong()}B"
        val mega = kilo / 1024
        if (mega < 1) return BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val giga = mega / 1024
        if (giga < 1) return BigDecimal(mega).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        val tera = giga / 1024
        if (tera < 1) return BigDecimal(giga).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        return BigDecimal(tera).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    @JvmStatic
    fun getFormatSize(size: Long): String = getFormatSize(size.toDouble())
}
