/*
 * Stand-in for the game's native library libgame: the Cocos2d-x game itself is not part of this
 * project. Each JNI function of the project's native methods writes its name and arguments to
 * standard error and returns.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dorvaza_xgame_Globals_load(JNIEnv *env, jclass cls) {
	fprintf(stderr, "libgame: Globals.load()\n");
}

JNIEXPORT void JNICALL Java_com_lanmera_common_jni_PlatformJni_nativeOnInit(JNIEnv *env, jclass cls) {
	fprintf(stderr, "libgame: PlatformJni.nativeOnInit()\n");
}

JNIEXPORT void JNICALL Java_com_lanmera_common_jni_PlatformJni_nativeOpenYouaiGame(JNIEnv *env,
		jclass cls, jstring first, jstring token, jint last) {
	const char *a = (*env)->GetStringUTFChars(env, first, NULL);
	const char *b = (*env)->GetStringUTFChars(env, token, NULL);
	fprintf(stderr, "libgame: PlatformJni.nativeOpenYouaiGame(\"%s\", \"%s\", %d)\n", a, b, last);
	(*env)->ReleaseStringUTFChars(env, first, a);
	(*env)->ReleaseStringUTFChars(env, token, b);
}
