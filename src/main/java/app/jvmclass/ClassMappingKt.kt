package app.jvmclass

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer

/**
 * Returns a Java [Class] instance corresponding to the given class reference.
 * In case of primitives, returns their wrapper classes.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> {
    // Throws ClassCastException when the receiver is not a ClassBasedDeclarationContainer.
    val thisJClass = (this as ClassBasedDeclarationContainer).a() as Class<T>
    // Reference types, wrapper classes included, are returned unchanged.
    if (!thisJClass.isPrimitive) return thisJClass
    // Primitive Class names are the bare keywords, so "int" maps to java.lang.Integer; any
    // unmatched name is returned unchanged.
    return when (thisJClass.name) {
        // "java.lang.Byte"
        "byte" -> java.lang.Byte::class.java
        // "java.lang.Short"
        "short" -> java.lang.Short::class.java
        // "java.lang.Integer"
        "int" -> java.lang.Integer::class.java
        // "java.lang.Float"
        "float" -> java.lang.Float::class.java
        // "java.lang.Long"
        "long" -> java.lang.Long::class.java
        // "java.lang.Double"
        "double" -> java.lang.Double::class.java
        // "java.lang.Character"
        "char" -> java.lang.Character::class.java
        // "java.lang.Boolean"
        "boolean" -> java.lang.Boolean::class.java
        // "java.lang.Void"
        "void" -> Void::class.java
        else -> thisJClass
    } as Class<T>
}
