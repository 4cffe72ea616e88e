// Stand-in for Pangle SDK: a_2.
package com.bykv.vk.openvk.rk.rk.rk.aAs;

public class a_2 {
}
