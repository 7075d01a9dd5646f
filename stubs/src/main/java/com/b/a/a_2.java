// Stand-in for NineOldAndroids' Animator (shortened name com.b.a.a_2): the animation that a listener
// is told about.
package com.b.a;

public class a_2 {
}
