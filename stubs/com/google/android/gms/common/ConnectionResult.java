// Stand-in for Google's Plus client (a sign-in service): the connection result that a failed
// connection hands to the failed listener.
package com.google.android.gms.common;

public class ConnectionResult {
}
