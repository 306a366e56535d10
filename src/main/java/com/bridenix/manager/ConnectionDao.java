package com.bridenix.manager;

/**
 * The app-wide access point to stored connections, one per app graph. Nothing reads from it yet.
 */
public class ConnectionDao {
}
