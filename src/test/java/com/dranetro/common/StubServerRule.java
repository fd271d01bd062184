/*
 * A JUnit rule that gives each test its own stub server, plus await, the polling helper the
 * Robolectric tests share for work that finishes asynchronously.
 */
package com.dranetro.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import core.mobile.base.util.net.UrlProvider;
import vos.stub.VosStubServer;

/**
 * Starts the stub VOS server on a free port before each test and points the base URL setting at it;
 * clears the setting and stops the server after.
 */
public class StubServerRule extends ExternalResource {

	private VosStubServer server;

	@Override
	protected void before() throws Throwable {
		// Port 0 asks for a free port, so repeated runs don't clash; the data path is relative to
		// the working directory.
		server = VosStubServer.start(0, Paths.get("stubs/vos-data.json"));
		System.setProperty(UrlProvider.BASE_URL_SETTING, "http://localhost:" + server.port() + "/");
	}

	@Override
	protected void after() {
		// The property is cleared before the server stops, so nothing that runs later reads a URL
		// for a closed port.
		System.clearProperty(UrlProvider.BASE_URL_SETTING);
		server.stop();
	}

	public VosStubServer server() {
		return server;
	}

	// Idles the main looper until done holds, for up to five seconds, and fails if it never does
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Each of the 500 rounds sleeps 10 ms and then idles the looper, giving about five
		// seconds; the condition is checked before each round, so one that already holds costs no
		// wait.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the loop, so a condition that became true on the last idle still
		// passes.
		assertTrue(done.getAsBoolean());
	}
}
