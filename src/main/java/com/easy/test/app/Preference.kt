/*
 * Reads and writes values in the private SharedPreferences file "default". Used as a property
 * delegate, it serves one key, and the key's type comes from the runtime type of the default or
 * written value: Long, String, Int, Boolean or Float, with anything else rejected. The delegate
 * needs the three-argument constructor, because reads unwrap both key and default. Separately,
 * save and get store any object as Java-serialized bytes kept as a Base64 string, and delete
 * removes given keys or clears the whole file.
 */
package com.easy.test.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.text.Charsets

class Preference<T>(val context: Context) : ReadWriteProperty<Any?, T> {
    /**
     * Lazy, so the preferences file is opened only on first use.
     */
    val prefs: SharedPreferences by lazy { context.getSharedPreferences("default", Context.MODE_PRIVATE) }
    var key: String? = null
    var value: T? = null

    constructor(context: Context, name: String, value: T) : this(context) {
        key = name
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Both key and default are unwrapped with !!, so reading through the one-argument
        // constructor throws NullPointerException.
        return findPreference(key!!, value!!)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The write type follows the new value, so storing 5 to a key whose default is 5L saves an
        // Int, and later getLong reads of that key fail with ClassCastException.
        putPreference(key!!, value)
    }

    fun delete(vararg key: String){
        // Calling with no keys clears every entry in the file.
        if (key.isEmpty()) {
            prefs.edit().clear().commit()
            return
        }
        key.forEach {
            // Each key gets its own editor and a blocking commit.
            prefs.edit().remove(it).commit()
        }
    }

    private fun <U> findPreference(name: String, default: U): U = with(prefs) {
        // The default's runtime type chooses the getter, for example "" selects getString; a
        // Double default throws IllegalArgumentException.
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)!!
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("The data can not be saved")
        }
        res as U
    }
    /**
     * apply writes in the background, unlike the blocking commit used by delete and save.
     */
    private fun <U> putPreference(name: String, value: U) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("The data can not be saved")
        }.apply()
    }
    fun save(key: String?, saveObject: Any?): Boolean {
        prefs
        val editor: SharedPreferences.Editor = prefs.edit()
        // A null object throws here; if serialization fails, for example for a non-Serializable
        // object, the helper returns null, and putString with null removes the key.
        editor.putString(key, Object2String(saveObject!!))
        return editor.commit()
    }

    operator fun get(key: String?): Any? {
        prefs
        // A missing key yields null without any decoding.
        val productBase64: String? = prefs.getString(key, null)
        return if (productBase64 != null) {
            String2Object(productBase64)
        } else null
    }
    private fun Object2String(obj: Any): String? {
        var string: String? = null
        val baos = ByteArrayOutputStream()
        try {
            val oos = ObjectOutputStream(baos)
            oos.writeObject(obj)
            string = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT), Charsets.UTF_8)
            oos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return string
    }
    private fun String2Object(objectString: String): Any? {
        var `object`: Any? = null
        val bytes: ByteArray = objectString.toByteArray(Charsets.UTF_8)
        // Decoding sits outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller, while stream or class errors below return null.
        val productBase64 = Base64.decode(bytes, Base64.DEFAULT)
        val bais = ByteArrayInputStream(productBase64)
        try {
            val bois = ObjectInputStream(bais)
            `object` = bois.readObject()
            bois.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return `object`
    }
}
