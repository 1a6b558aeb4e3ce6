// A method found by app.registry.MethodLookup, bound to its receiver (nothing calls it).
package app.reflect

import java.lang.reflect.Method

class MethodInvoker(val target: Any, val method: Method)
