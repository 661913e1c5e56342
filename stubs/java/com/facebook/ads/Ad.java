package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad, as handed to listeners.
 */
public interface Ad {
}
