package original.skins.skinnsms

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import original.skins.skinnsms.room.getDatabase

// Runs Room's background queries and LiveData posts on the test's thread, and empties the subjects
// table that the app's database keeps between tests.
fun freshStorage() {
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })
    getDatabase(App.get()).subjectsDao().deleteAllSubjects()
}
