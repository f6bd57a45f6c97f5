/*
 * An empty class with no fields, methods or behaviour.
 */
package com.velravik.video.fcm;

public class FirebaseMessageService {
}
