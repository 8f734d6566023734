package original.skins.skinnsms

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: App

        // The application as the Context that the view models and the repository open Room and assets with
        fun get(): App = instance
    }
}
