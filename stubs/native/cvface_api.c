/* Stand-in for the face SDK's core library (not served). FaceLibrary loads it before its JNI
 * library; here the JNI stand-in (jni_cvface_api.c) does all the work, so this one is empty. */
