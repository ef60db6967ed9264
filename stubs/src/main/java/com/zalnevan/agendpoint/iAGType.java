/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, which implement this type but use none of its names, so it holds none.
 */
package com.zalnevan.agendpoint;

public interface iAGType
{
}
