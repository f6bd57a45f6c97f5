/*
 * Logging contract with six levels, d, e, w, i, v and wtf. Each level has a form taking a message
 * string with varargs and a form taking a single object. Separate json and xml entry points take a
 * string.
 */
package com.briririo.util.log.inner;

public interface ITree {
   public void d(String message, Object... args);

   public void d(Object object);

   public void e(String message, Object... args);

   public void e(Object object);

   public void w(String message, Object... args);

   public void w(Object object);

   public void i(String message, Object... args);

   public void i(Object object);

   public void v(String message, Object... args);

   public void v(Object object);

   public void wtf(String message, Object... args);

   public void wtf(Object object);

   public void json(String json);

   public void xml(String xml);
}
