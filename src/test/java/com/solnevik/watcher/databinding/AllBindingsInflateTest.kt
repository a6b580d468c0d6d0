package com.solnevik.watcher.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solnevik.watcher.pages.todo.TodoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/** Every view binding of the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AllBindingsInflateTest {

    @Test
    fun everyBindingInflatesWithItsViews() {
        val sources = File("src/main/java")
        val excluded = File("excluded.txt").readLines().map { it.substringBefore("  #").trim() }.toSet()
        val packages = listOf("com/solnevik/watcher", "com/hyphenate/easeui", "com/solnevik/pictureselector", "com/solnevik/qrcode")
        val files = packages.flatMap { File(sources, "$it/databinding").listFiles()!!.toList() }
            .filter { it.name.endsWith("Binding.java") && it.relativeTo(sources).path !in excluded }
        // A screen's inflater, as screens inflate them (Hilt fragment containers, lifecycle-aware views).
        val inflater = Robolectric.buildActivity(TodoActivity::class.java).create().get().layoutInflater
        val failures = mutableListOf<String>()
        for (file in files) {
            val type = Class.forName(file.relativeTo(sources).path.removeSuffix(".java").replace('/', '.'))
            try {
                val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                    ?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(inflater.context))
                val source = file.readText()
                val missing = type.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                    .filter { !Regex("@Nullable\\s+public final \\S+ ${it.name};").containsMatchIn(source) }
                if (missing.isNotEmpty()) failures += "${type.simpleName}: null ${missing.map { it.name }}"
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${type.simpleName}: $cause at ${cause.stackTrace.take(3).joinToString()}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        println("bindings inflated: ${files.size}")
    }
}
