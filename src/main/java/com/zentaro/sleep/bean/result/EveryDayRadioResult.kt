package com.zentaro.sleep.bean.result

/**
 * The answer of everyDayRadioInfo. No screen reads a field of it yet.
 */
class EveryDayRadioResult
