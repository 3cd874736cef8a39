/*
 * Inflates every view binding class found beside ActivityMainBinding under Robolectric, so a
 * layout that throws when inflated fails the test with its binding's name. It lists the class
 * files in that directory, loads each class by name and calls its static inflate method through
 * reflection. It then checks that getRoot is not null.
 */
package com.selmetix.pos

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.selmetix.pos.databinding.ActivityMainBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        // Wraps the application in the app theme, so layouts that use that theme's attributes can
        // resolve them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyApplication)
        val inflater = LayoutInflater.from(context)
        // Works only when the classes sit as files on disk. A jar URI would make File throw.
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Stops the loop from passing when the listing finds almost nothing.
        assertTrue(bindings.size > 30)
        for (name in bindings) {
            val type = Class.forName("com.selmetix.pos.databinding.$name")
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Reflection wraps the layout's exception in an InvocationTargetException, so its
            // cause is reported together with the binding's name.
            val binding = runCatching { inflate.invoke(null, inflater, FrameLayout(context), false) }
                .getOrElse { throw AssertionError("$name does not inflate", it.cause ?: it) }
            assertNotNull(name, type.getMethod("getRoot").invoke(binding))
        }
    }
}
