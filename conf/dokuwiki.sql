-- Tables filled by eu.renlevik.l3s.dokuwiki.DataImporter (MariaDB / MySQL).
CREATE DATABASE IF NOT EXISTS renlevik CHARACTER SET utf8mb4;
USE renlevik;

CREATE TABLE IF NOT EXISTS dokuwiki_namespace (
	`id` INT AUTO_INCREMENT PRIMARY KEY,
	`label` VARCHAR(255) NOT NULL,
	`parent_id` INT NULL
);

CREATE TABLE IF NOT EXISTS dokuwiki_page (
	`id` INT AUTO_INCREMENT PRIMARY KEY,
	`namespace_id` INT,
	`current_title` VARCHAR(255),
	`uri` VARCHAR(255),
	`path` VARCHAR(1024),
	`current_date_created` DATETIME NULL,
	`current_date_modified` DATETIME NULL,
	`current_date_valid` DATETIME NULL,
	`current_creator` VARCHAR(255),
	`current_desc_abstract` TEXT,
	`raw` LONGBLOB,
	`current_lastchange_date` DATETIME NULL,
	`current_lastchange_ip` VARCHAR(64),
	`current_lastchange_type` VARCHAR(16),
	`current_lastchange_id` VARCHAR(255),
	`current_lastchange_user` VARCHAR(255),
	`current_lastchange_sum` TEXT
);

CREATE TABLE IF NOT EXISTS dokuwiki_contributor (
	`page_id` INT,
	`contributor` VARCHAR(255),
	`contribute` VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS dokuwiki_nop (
	`id` INT AUTO_INCREMENT PRIMARY KEY,
	`page_id` INT,
	`timestamp` DATETIME NULL,
	`resource` VARCHAR(255),
	`user` VARCHAR(255),
	`description` TEXT,
	`type` CHAR(1)
);

CREATE TABLE IF NOT EXISTS dokuwiki_nop_extra (
	`nop_id` INT,
	`key` VARCHAR(255),
	`value` TEXT
);

CREATE TABLE IF NOT EXISTS dokuwiki_toc (
	`page_id` INT,
	`hid` VARCHAR(255),
	`title` VARCHAR(255),
	`type` VARCHAR(16),
	`level` INT
);

CREATE TABLE IF NOT EXISTS dokuwiki_links (
	`from` VARCHAR(255),
	`to` VARCHAR(255)
);
