package com.easy.test.ui.fragment

// Empty callback used by HomeFragment's liveType.
internal class HomeFragmentLiveType1 private constructor() : () -> Unit {
    /**
     * Does nothing; the private constructor makes INSTANCE the only instance.
     */
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentLiveType1()
    }
}
