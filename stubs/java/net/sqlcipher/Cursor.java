/*
 * Stand-in for SQLCipher for Android (net.sqlcipher.Cursor). Like the rest of this net.sqlcipher
 * stand-in it does not encrypt: it only lets greenDAO's encrypted-database path run over the
 * platform's plain android.database.sqlite.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
