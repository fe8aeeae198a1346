// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

public enum PeltedorLayoutDirection { LTR, RTL }
