// Stand-in for the string-hiding runtime's other entry points (not in the source): decodes nothing and returns "".
@file:JvmName("StringDecryptorKt")
@file:JvmMultifileClass

package app.crypto.text

public fun decode(src: ByteArray, secret: Int): String = ""

public fun decrypt(src: ByteArray, secret: Int): String = ""

public fun xorDecrypt(src: ByteArray, secret: Int): String = ""
