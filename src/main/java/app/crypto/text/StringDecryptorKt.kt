/*
 * Base64-decodes the given bytes, then hands the result and the secret to StringCipher.decrypt to
 * produce the string.
 */
@file:JvmName("StringDecryptorKt")
@file:JvmMultifileClass

package app.crypto.text

import app.crypto.text.strings.decoding.codec.Base64Codec

public fun decryptFromBase64(src: ByteArray, secret: Int): String {
    val buffer = Base64Codec.decode(src, 0)
    return StringCipher.decrypt(buffer, secret)
}
