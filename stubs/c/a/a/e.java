/*
 * Stand-in for EasyPermissions' PermissionCallbacks (shrunk to c.a.a.e): told which permissions of
 * a request were granted (a) and which were denied (b).
 */
package c.a.a;

import java.util.List;

public interface e {
    /** Permissions of requestCode that were granted. */
    void a(int requestCode, List perms);

    /** Permissions of requestCode that were denied. */
    void b(int requestCode, List perms);
}
