/*
 * Application class that serves as Hilt's dependency-injection root.
 */
package mobi.ixtevan.raylibrary

import dagger.hilt.android.HiltAndroidApp

/**
 * Injection only works once this is the manifest's application class.
 */
@HiltAndroidApp
class MakanInvestmentApp : Hilt_MakanInvestmentApp()
