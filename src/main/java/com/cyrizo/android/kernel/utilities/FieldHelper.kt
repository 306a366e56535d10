/*
 * Answers reflection questions about model fields: the JSON name a field answers to, whether it is
 * marked ignored or as the content id, and whether its type is String or a boolean, int, long,
 * float or double kind. A CyrizoData name takes priority over the declared name in both findField
 * and getFieldName.
 */
package com.cyrizo.android.kernel.utilities

import com.cyrizo.android.kernel.deserializers.ContentId
import com.cyrizo.android.kernel.deserializers.CyrizoData
import com.cyrizo.android.kernel.deserializers.Ignore
import java.lang.reflect.Field

object FieldHelper {

    /**
     * Only String and the boolean, int, long, float and double kinds count, boxed or not. Short,
     * byte and char do not.
     */
    @JvmStatic
    fun checkIfPrimitiveType(type: Class<*>) =
        (isString(type) || isBoolean(type) || isFloat(type) || isDouble(type) || isInteger(type) || isLong(type))

    @JvmStatic
    @Throws(NoSuchFieldException::class)
    fun findField(name: String, obj: Any): Field {
        // Only the runtime class's own declared fields are searched. A field whose CyrizoData
        // name matches is returned at once and wins over one whose declared name matches.
        val fields = obj::class.java.declaredFields
        var nameQueriedField: Field? = null
        fields.forEach {
            // Every scanned field is made accessible, including fields that are not returned.
            it.apply { isAccessible = true }
            it.getAnnotation(CyrizoData::class.java)?.let { fd ->
                if (fd.name == name) {
                    return it
                }
            }
            if (it.name == name) {
                nameQueriedField = it
            }
        }
        // Reached only when no CyrizoData name matched. The declared-name match is used if there
        // is one; otherwise NoSuchFieldException is thrown.
        return nameQueriedField ?: throw NoSuchFieldException("No field matching name: %s found.".format(name))
    }

    /**
     * Recurses up to just below Any, so superclass fields come first in the insertion-ordered set.
     * Static fields are included.
     */
    @JvmStatic
    fun getAllFields(model: Class<*>): Set<Field> {
        val fields = mutableSetOf<Field>()
        val superClass = model.superclass

        if (superClass != null && superClass != Any::class.java) {
            fields.addAll(getAllFields(superClass))
        }

        fields.addAll(model.declaredFields)
        return fields
    }

    @JvmStatic
    fun getFieldName(f: Field): String = f.getAnnotation(CyrizoData::class.java)?.name ?: f.name

    /**
     * Both names are checked because a non-null Kotlin Boolean reflects as boolean and a nullable
     * one as java.lang.Boolean.
     */
    @JvmStatic
    fun isBoolean(type: Class<*>) = (type.name == "java.lang.Boolean" || type.name == "boolean")

    @JvmStatic
    fun isContentIdField(f: Field) = f.getAnnotation(ContentId::class.java) != null

    @JvmStatic
    fun isDouble(type: Class<*>) = (type.name == "java.lang.Double" || type.name == "double")

    @JvmStatic
    fun isFloat(type: Class<*>) = (type.name == "java.lang.Float" || type.name == "float")

    // Check whether the field carries the [Ignore] annotation
    @JvmStatic
    fun isIgnored(f: Field) = f.getAnnotation(Ignore::class.java) != null

    @JvmStatic
    fun isInteger(type: Class<*>) = (type.name == "java.lang.Integer" || type.name == "int")

    @JvmStatic
    fun isLong(type: Class<*>) = (type.name == "java.lang.Long" || type.name == "long")

    @JvmStatic
    fun isString(type: Class<*>): Boolean = (type.name == "java.lang.String")
}
