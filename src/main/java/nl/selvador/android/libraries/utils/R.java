package nl.selvador.android.libraries.utils;

public final class R {
  public static final class attr {
    /**
     *  Reference to a drawable resource that represents the stateful view while it is 'on' state.
     * <p>Must be a reference to another resource, in the form
     * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     * or to a theme attribute in the form
     * "<code>?[<i>namespace</i>:]<i>type</i>:<i>name</i></code>".
     */
    public static final int statefulOn=0x7f0100c9;
    /**
     *  Reference to a drawable resource that represents the stateful view while it is 'off' state.
     * <p>Must be a reference to another resource, in the form
     * "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
     * or to a theme attribute in the form
     * "<code>?[<i>namespace</i>:]<i>type</i>:<i>name</i></code>".
     */
    public static final int statefulOff=0x7f0100ca;
  }
  public static final class styleable {
    public static final int IconStateful_statefulOff=1;
    public static final int IconStateful_statefulOn=0;

    /**
      This contains a set of attributes that can be used in a View to integrate
      a drawable to display both on state and off state.
      from {@link IconStatefulView}
      
      Includes the following attributes:
      
      <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #IconStateful_statefulOff nl.selvador.android.libraries.utils:statefulOff}</code></td><td> Reference to a drawable resource that represents the stateful view while it is 'off' state.
 embedded in your layout: 
 
   <i>&lt;nl.selvador.android.libraries.utils.view.IconStatefulView
</i>
   <i>         xmlns:myapp="http://schemas.android.com/apk/res/nl.selvador.android.libraries.example"</i>
   <i>         myapp:statefulOn="@drawable/my_drawable_on"</i>
   <i>         myapp:statefulOff="@drawable/my_drawable_off" /&gt;
</i>  To associate attributes with a custom view, you must define the attributes in XML,
     using the &lt;?xml version="1.0" encoding="utf-8"?&gt;
 &lt;resources&gt;
     &lt;declare-styleable name="MyView"&gt;
         &lt;attr name="statefulOn" format="reference" /&gt;
         &lt;attr name="statefulOff" format="reference" /&gt;     
     &lt;/declare-styleable&gt; 
 &lt;/resources&gt;
</td></tr>
           <tr><td><code>{@link #IconStateful_statefulOn nl.selvador.android.libraries.utils:statefulOn}</code></td><td> Reference to a drawable resource that represents the stateful view while it is 'on' state.
               See {@link #IconStateful_statefulOff nl.selvador.android.libraries.utils:statefulOff} for more info.</td></tr>
           </table>
      @see #IconStateful_statefulOff
      @see #IconStateful_statefulOn
     */
    public static final int[] IconStateful={
            0x7f0100c9, 0x7f0100ca
    };
  }
}
