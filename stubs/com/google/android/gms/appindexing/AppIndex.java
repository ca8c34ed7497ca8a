// Stand-in for Google Play services' App Indexing entry point: only the API token that
// StudyModeEx hands to GoogleApiClient.Builder.
package com.google.android.gms.appindexing;

public final class AppIndex {
    public static final Object API = new Object();
}
