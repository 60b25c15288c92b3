/*
 * Stand-in for libMediaApp, the app's native engine and renderer, which is not rebuilt here. Each
 * entry point prints one line, through Java's System.out so that the test runner sees it, with
 * the values that MediaAppApplication handed it.
 */
#include <jni.h>
#include <stdio.h>

static void println( JNIEnv *env, const char *line )
{
	jclass system = (*env)->FindClass( env, "java/lang/System" );
	jobject out = (*env)->GetStaticObjectField( env, system, (*env)->GetStaticFieldID( env, system, "out", "Ljava/io/PrintStream;" ) );
	jclass printStream = (*env)->GetObjectClass( env, out );

	(*env)->CallVoidMethod( env, out, (*env)->GetMethodID( env, printStream, "println", "(Ljava/lang/String;)V" ), (*env)->NewStringUTF( env, line ) );
	(*env)->CallVoidMethod( env, out, (*env)->GetMethodID( env, printStream, "flush", "()V" ) );
}

static const char *chars( JNIEnv *env, jstring string )
{
	return string != NULL ? (*env)->GetStringUTFChars( env, string, NULL ) : "null";
}

JNIEXPORT void JNICALL Java_com_belnevel_mediaapp_MediaAppApplication_NativeOnCreate( JNIEnv *env, jobject application,
	jint displayWidth, jint displayHeight, jstring packageID, jstring displayName, jobject assets, jboolean isDRMSupported )
{
	char line[ 1024 ];

	snprintf( line, sizeof( line ), "NativeOnCreate: display %dx%d, package %s, display name %s, assets %s, DRM supported %s",
		displayWidth, displayHeight, chars( env, packageID ), chars( env, displayName ),
		assets != NULL ? "given" : "null", isDRMSupported ? "true" : "false" );
	println( env, line );
}

JNIEXPORT void JNICALL Java_com_belnevel_mediaapp_MediaAppApplication_NativeOnTrimMemory( JNIEnv *env, jobject application, jstring info )
{
	char line[ 1024 ];

	snprintf( line, sizeof( line ), "NativeOnTrimMemory: %s", chars( env, info ) );
	println( env, line );
}
