/*
 * Stand-in for the game's native side of AdActivity's native methods (the game's own C++ code is
 * outside this project). Each call is logged through android.util.Log under the tag "Game".
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdActivity_Pause(JNIEnv *env, jclass type) {
    logCall(env, "Pause");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdActivity_Resume(JNIEnv *env, jclass type) {
    logCall(env, "Resume");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdActivity_RewardPurchased(JNIEnv *env, jclass type, jstring callback) {
    char message[512];
    const char *name = callback == NULL ? "null" : (*env)->GetStringUTFChars(env, callback, NULL);
    snprintf(message, sizeof message, "RewardPurchased %s", name);
    if (callback != NULL) {
        (*env)->ReleaseStringUTFChars(env, callback, name);
    }
    logCall(env, message);
}
