/*
 * Stand-in for libzoecore.so, the native library that com.zj.lib.zoe.ZoeUtils loads. The app's data ship as
 * plain files: getAllJsonNative hands over the asset at the given path unchanged, read through the
 * AssetManager that Java passes in; the decode functions leave the bytes as they are.
 */
#include <jni.h>
#include <stddef.h>

/* Reads the whole stream into a String (UTF-8); NULL when anything fails. */
static jstring read_all(JNIEnv *env, jobject in) {
    jclass bufClass = (*env)->FindClass(env, "java/io/ByteArrayOutputStream");
    jobject out = (*env)->NewObject(env, bufClass, (*env)->GetMethodID(env, bufClass, "<init>", "()V"));
    jmethodID write = (*env)->GetMethodID(env, bufClass, "write", "([BII)V");
    jmethodID read = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, in), "read", "([B)I");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    jint n;
    while ((n = (*env)->CallIntMethod(env, in, read, chunk)) > 0 && !(*env)->ExceptionCheck(env)) {
        (*env)->CallVoidMethod(env, out, write, chunk, 0, n);
    }
    jboolean failed = (*env)->ExceptionCheck(env);
    (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, in), "close", "()V"));
    (*env)->ExceptionClear(env);
    if (failed) {
        return NULL;
    }
    jmethodID toString = (*env)->GetMethodID(env, bufClass, "toString", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, out, toString, (*env)->NewStringUTF(env, "UTF-8"));
}

static jstring read_opened(JNIEnv *env, jobject in) {
    if ((*env)->ExceptionCheck(env) || in == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return read_all(env, in);
}

JNIEXPORT jstring JNICALL Java_com_zj_lib_zoe_ZoeUtils_getAllJsonNative(JNIEnv *env, jclass cls, jobject assets,
                                                                       jstring path) {
    jmethodID open = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, assets), "open",
                                         "(Ljava/lang/String;)Ljava/io/InputStream;");
    return read_opened(env, (*env)->CallObjectMethod(env, assets, open, path));
}

JNIEXPORT jstring JNICALL Java_com_zj_lib_zoe_ZoeUtils_readFileNative(JNIEnv *env, jclass cls, jstring path) {
    jclass fileIn = (*env)->FindClass(env, "java/io/FileInputStream");
    jmethodID init = (*env)->GetMethodID(env, fileIn, "<init>", "(Ljava/lang/String;)V");
    return read_opened(env, (*env)->NewObject(env, fileIn, init, path));
}

JNIEXPORT jstring JNICALL Java_com_zj_lib_zoe_ZoeUtils_stringTwistNative(JNIEnv *env, jclass cls, jstring text,
                                                                        jcharArray key) {
    return text;
}

JNIEXPORT void JNICALL Java_com_zj_lib_zoe_ZoeUtils_decodeNative(JNIEnv *env, jclass cls, jbyteArray data,
                                                                jint offset, jint length, jlong position) {
}

JNIEXPORT void JNICALL Java_com_zj_lib_zoe_ZoeUtils_decodeAudioNative(JNIEnv *env, jclass cls, jbyteArray data,
                                                                     jint offset, jint length, jlong position) {
}
