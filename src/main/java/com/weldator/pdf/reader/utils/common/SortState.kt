package com.weldator.pdf.reader.utils.common

/** value is what "sort_state" stores; the DAO reads NAME as 1 and NAME_DESC as 0. */
enum class SortState(val value: Int) {
    NAME_DESC(0),
    NAME(1),
    SIZE(2),
    SIZE_DESC(3),
    DATE(4),
    DATE_DESC(5);

    companion object {
        fun getSortState(value: Int): SortState = values().firstOrNull { it.value == value } ?: NAME
    }
}
