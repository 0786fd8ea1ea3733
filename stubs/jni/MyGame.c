/* Stand-in for the game's native half (the C++ engine and scenes, the host's side):
   each native method of Game that Java calls logs its name and argument under tag MyGame. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, const char *arg) {
	char line[256];
	snprintf(line, sizeof line, "%s %s", name, arg);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, line));
}

#define INT_CALL(name) \
	JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_##name(JNIEnv *env, jclass game, jint value) { \
		char arg[16]; \
		snprintf(arg, sizeof arg, "%d", value); \
		say(env, #name, arg); \
	}

INT_CALL(notifyItemBought)
INT_CALL(notifyOfferwallCoinsGot)
INT_CALL(sendVideoStatus)
INT_CALL(notifyShowOurBigAd)
INT_CALL(sendOfferwallStatus)

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass game, jstring text) {
	const char *arg = (*env)->GetStringUTFChars(env, text, NULL);
	say(env, "sendVideoWatched", arg);
	(*env)->ReleaseStringUTFChars(env, text, arg);
}
