// Stand-in for EasyPermissions 1.x (googlesamples), pub.devrel.easypermissions.AfterPermissionGranted (the served 3.0.0 is AndroidX-based and does not compile here).
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
