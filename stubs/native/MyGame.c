/*
 * Stand-in for libMyGame, the game's C++ side: AdSDK's native methods report their name and
 * argument through android.util.Log under the tag MyGame. Nothing is printed from C.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_interstitialShowedToJni(JNIEnv *env, jclass cls) {
    report(env, "interstitialShowedToJni");
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_interstitialClickedToJni(JNIEnv *env, jclass cls) {
    report(env, "interstitialClickedToJni");
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_rewardedShowedToJni(JNIEnv *env, jclass cls) {
    report(env, "rewardedShowedToJni");
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_rewardedClickedToJni(JNIEnv *env, jclass cls) {
    report(env, "rewardedClickedToJni");
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_rewardedClosed(JNIEnv *env, jclass cls, jint isRewarded) {
    char line[32];
    snprintf(line, sizeof line, "rewardedClosed %d", (int) isRewarded);
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_logAdToJni(JNIEnv *env, jclass cls, jstring query) {
    const char *text = (*env)->GetStringUTFChars(env, query, NULL);
    char line[1024];
    snprintf(line, sizeof line, "logAdToJni %s", text);
    (*env)->ReleaseStringUTFChars(env, query, text);
    report(env, line);
}
