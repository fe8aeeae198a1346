// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

/** Where a delivery of story groups came from. */
public enum PeltedorDataSource { Local, API, MomentsAPI }
