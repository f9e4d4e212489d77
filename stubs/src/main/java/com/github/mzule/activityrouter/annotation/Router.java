// Stand-in for ActivityRouter (com.github.mzule.activityrouter.annotation.Router), written from this
// app's calls: marks an activity as the target of URL routes such as "user_info/:user_id"; the
// listed intParams are passed as int extras, other parameters as String extras. Kept at run time,
// since Routers reads it by reflection (there is no annotation processor here).
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] intParams() default {};
}
