// Stand-in for AppLovin SDK: MaxError.
package com.applovin.mediation;

public interface MaxError {
}
